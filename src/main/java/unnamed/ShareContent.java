package unnamed;

/**
 * What one share carries: a title and text, a link, and the path of an image file.
 */
public class ShareContent {
    public String title;
    public String subtitle;
    public String text;
    public String url;
    public String imagePath;
}
