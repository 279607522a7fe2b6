/*
 * Describes one rectangular slot that holds an image: its position and size, an optional blur, an
 * optional mask and the chosen image path, plus the runtime bitmaps and view used for it. The
 * class is Serializable, but every bitmap, the ImageView, the Region and the AsyncTask are
 * transient. After deserialisation those fields are null and have to be rebuilt; getMaskBitmap
 * reloads the mask lazily this way.
 */
package com.PelneDor.DinoPowerRangers.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Region;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.PelneDor.DinoPowerRangers.utility.ImageUtility;

import java.io.Serializable;

public class Frame implements Serializable {
    public Float x;
    public Float y;
    public Float width;
    public Float height;
    public Float widthPath;
    public Float heightPath;
    public Boolean isBlur;
    public String maskImagePath;
    public Point maskingPoint;
    public boolean isEdited;
    public int reqWidth;
    public int reqHeight;

    public String imagePath;
    public int preImageForCapture;
    public transient ImageView imageView;

    public transient Bitmap bitmapTemp;
    public transient Bitmap bitmapFilterApplied;

    public transient Bitmap bitmap;
    public transient Bitmap maskImageBitmap;
    public transient Bitmap bitmapWithoutMask;

    public transient Region region;

    public String path;
    public transient AsyncTask<String, Void, Bitmap> asyncTask;

    /**
     * The view is transient, so only imagePath survives serialisation.
     */
    public void setDetails(String imagePath, ImageView imageView) {
        this.imagePath = imagePath;
        this.imageView = imageView;
    }

    public Frame(float x, float y, float width, float height, int preImageForCapture) {
        // Chains with isBlur false, no mask and no path; the next constructor then copies width
        // and height into widthPath and heightPath.
        this(x, y, width, height, false, null, null);
        this.preImageForCapture = preImageForCapture;
    }

    public Frame(float x, float y, float width, float height, boolean isBlur, String maskImagePath, String path) {
        this(x, y, width, height, width, height, isBlur, maskImagePath, path);
    }

    public Frame(float x, float y, float width, float height, float widthPath, float heightPath, boolean isBlur, String maskImagePath, String path) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.widthPath = widthPath;
        this.heightPath = heightPath;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
        this.path = path;
    }

    /**
     * Unlike the chained constructors, this one leaves widthPath, heightPath and path null.
     */
    public Frame(float x, float y, float width, float height, boolean isBlur, String maskImagePath) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
    }

    /**
     * Copies geometry, blur, mask path, edit state, requested size and image path. It does not
     * copy widthPath, heightPath, path, maskingPoint or preImageForCapture.
     */
    public Frame(Frame frame){
        this.x = frame.x;
        this.y = frame.y;
        this.width = frame.width;
        this.height = frame.height;
        this.isBlur = frame.isBlur;
        this.maskImagePath = frame.maskImagePath;
        this.isEdited = frame.isEdited;
        this.reqWidth = frame.reqWidth;
        this.reqHeight = frame.reqHeight;
        this.imagePath = frame.imagePath;

        // A recycled bitmap is skipped because reading its pixels throws. A live one is
        // duplicated, and both bitmap and bitmapTemp refer to the same new bitmap.
        if(frame.bitmap!= null && !frame.bitmap.isRecycled()){
            this.bitmap = Bitmap.createBitmap(frame.bitmap);
            this.bitmapTemp = bitmap;
        }
    }

    public Frame(){
    }

    public Bitmap getMaskBitmap(Resources mResources) {
        // The mask is cached after the first decode that succeeds; if decoding yields null, the
        // next call tries again.
        if(maskImageBitmap == null) {
            // A purely numeric path is a drawable resource id
            if (TextUtils.isDigitsOnly(maskImagePath)) {
                // For example, "12345" is parsed to resource id 12345; mResources is used only in
                // this branch.
                int resId = Integer.parseInt(maskImagePath);
                maskImageBitmap = BitmapFactory.decodeResource(mResources, resId);
            } else {
                // Any other value is treated as a file path and decoded through
                // ImageUtility.checkExifAndManageRotation.
                maskImageBitmap = ImageUtility.getInstance().checkExifAndManageRotation(maskImagePath);
            }
        }

        return maskImageBitmap;
    }
}
