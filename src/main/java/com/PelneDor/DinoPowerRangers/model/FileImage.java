/*
 * Holds one photo, video, music, app or transfer item. Each constructor funnels into the
 * eleven-argument one, which sets the shared fields. It is passed between Android components as a
 * Parcelable, but only id, name, date, path, folder, size, type and dimensions are written to the
 * parcel. The display getters turn stored byte counts and milliseconds into strings through the
 * Utils singleton. getPercentage reports progress from transferedFileBytes against totalFileBytes.
 */
package com.PelneDor.DinoPowerRangers.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.PelneDor.DinoPowerRangers.utility.Utils;

public class FileImage implements Parcelable {

    /**
     * For media this is a file path, but the app constructor stores the package name here and the
     * four-argument constructor stores its folderName argument here.
     */
    public String path;
    public String fileNameToSave;
    public String fileType;

    public String name;
    public String folderName;
    public String titleTrack;
    public String albumArt;
    public String artist;

    public long id;
    public long size;
    public long createdDate;
    public long duration;
    /**
     * No constructor takes this value; it starts at 0 and callers must set it directly.
     */
    public long transferedFileBytes;
    public long totalFileBytes;

    public int width;
    public int height;

    public static final String TYPE_PHOTO = "TYPE_PHOTO";
    public static final String TYPE_MUSIC = "TYPE_MUSIC";
    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_APP = "TYPE_APP";

    public boolean isSelected;

    public Drawable appIcon;

    /**
     * Not parcelled, so the Parcel constructor fetches the singleton again.
     */
    private Utils utils;

    public FileImage(String fileType, long id, String name, long createdDate, String path, String folderName, long duration, long size, int bucketId) {
        // Photo and video form without dimensions, so width and height default to 0.
        this(fileType, id, name, createdDate, path, folderName, duration, size, 0, 0, bucketId);
    }

    public FileImage(String fileType, long id, String name, long createdDate,
                     String path, String folderName, long duration, long size, int width, int height, int bucketId) {
        utils = Utils.getInstance();
        this.id = id;
        this.name = name;
        this.createdDate = createdDate;
        this.path = path;
        this.folderName = folderName;
        this.duration = duration;
        this.size = size;
        this.fileType = fileType;
        this.width = width;
        this.height = height;
    }

    public FileImage(String fileType, long id, String name, long createdDate,
                     String path, String titleTrack, String albumArt, String artist, long size) {

        // Music items get a null folderName and a duration of 0; the three track fields are
        // assigned after the chained call.
        this(fileType, id, name, createdDate, path, null, 0, size, 0);
        this.titleTrack = titleTrack;
        this.albumArt = albumArt;
        this.artist = artist;
    }

    public FileImage(String fileType, String name, Drawable appIcon, String packageName, long size) {

        // The package name goes into path and the icon is kept only in memory, since appIcon is
        // never parcelled.
        this(fileType, 0, name, 0, packageName, null, 0, size, 0);
        this.appIcon = appIcon;
    }


    public FileImage(String fileType, String name, String folderName, long size) {

        this(fileType, 0, name, 0, folderName, null, 0, size, 0);
    }

    public FileImage(String fileType, String name, long totalFileBytes ,String fileNameToSave ,String titleTrack, String artist) {

        // Routes through the music constructor with a null path, null album art and size 0, then
        // assigns the byte total and save name.
        this(fileType, 0, name, 0, null, titleTrack, null, artist, 0);
        this.totalFileBytes = totalFileBytes;
        this.fileNameToSave = fileNameToSave;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.createdDate);
        dest.writeString(this.path);
        dest.writeString(this.folderName);
        dest.writeLong(this.size);
        dest.writeString(this.fileType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    private FileImage(Parcel in) {
        utils = Utils.getInstance();
        this.id = in.readLong();
        this.name = in.readString();
        this.createdDate = in.readLong();
        this.path = in.readString();
        this.folderName = in.readString();
        this.size = in.readLong();
        this.fileType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public String getDuration() {
        return utils.convertMillisecondsToHours(duration);
    }

    public String getSize() {
        return convertData(size);
    }

    public String getTotalFileBytes(){
        return  convertData(totalFileBytes);
    }

    public String getTransferedFileBytes(){
        return  convertData(transferedFileBytes);
    }

    public int getPercentage(){
        // Guards against division by zero before any transfer size is known.
        if(totalFileBytes == 0 ){
            return 0;
        }
        // Multiplying before dividing keeps integer precision, so 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        return (int)(transferedFileBytes*100/totalFileBytes);
    }

    private String convertData(long fileSize){
        return utils.getHumanReadableSize(fileSize);
    }

    /**
     * Android uses this to rebuild single objects and arrays from a Parcel through the private
     * constructor.
     */
    public static final Parcelable.Creator<FileImage> CREATOR = new Parcelable.Creator<FileImage>() {
        @Override
        public FileImage createFromParcel(Parcel source) {
            return new FileImage(source);
        }

        @Override
        public FileImage[] newArray(int size) {
            return new FileImage[size];
        }
    };

}
