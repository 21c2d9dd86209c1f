package unnamed;

import java.io.Serializable;

/**
 * What one share carries: a title and text, a link, and the path of an image file.
 */
public class ShareContent implements Serializable {
    public String title;
    public String subtitle;
    public String text;
    public String url;
    public String imagePath;
}
