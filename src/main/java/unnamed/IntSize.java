/*
 * Mutable pair of integer width and height, set together by the constructor.
 */
package unnamed;

public class IntSize {
    public int width;
    public int height;

    public IntSize(int width, int height){
        this.width = width;
        this.height = height;
    }
}
