package com.PelneDor.DinoPowerRangers.utility;

public interface ICallBack {

    void onComplete(Object object);
}
