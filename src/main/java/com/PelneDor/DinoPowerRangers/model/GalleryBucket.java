/*
 * Groups gallery items under one folder name with a preview path; the constructor leaves countItem
 * at 0 and files null.
 */
package com.PelneDor.DinoPowerRangers.model;

import java.util.ArrayList;

public class GalleryBucket {
    public String folderName;
    public String previewPath;
    public int countItem;
    public ArrayList<FileImage> files;

    public GalleryBucket(String folderName, String previewPath){
        this.folderName = folderName;
        this.previewPath = previewPath;
    }
}
