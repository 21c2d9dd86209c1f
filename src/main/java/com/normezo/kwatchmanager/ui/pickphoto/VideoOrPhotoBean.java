package com.normezo.kwatchmanager.ui.pickphoto;

/**
 * A photo or video on the phone: its file, its thumbnail, when it was taken and (video) how long it runs.
 */
public class VideoOrPhotoBean {
    private String path;
    private String thumbPath;
    private long date;
    private int duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
