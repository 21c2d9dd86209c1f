package unnamed;

/** Stand-in for the map SDK's log-upload policy: one upload at a time, with no size limit. */
public class UploadPolicy {
    private boolean uploading;
    public long uploadedBytes;

    public int maxBytes() {
        return Integer.MAX_VALUE;
    }

    public boolean shouldUpload() {
        return !uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void onUploaded(int bytes) {
        uploadedBytes += bytes;
        uploading = false;
    }
}
