/*
 * Builder with a 5120 buffer size and one shared instance created at class load.
 */
package unnamed;

public final class Buffer5k extends BufferBuilder
{
    public static Buffer5k instance;
    
    public Buffer5k() {
        super(5120);
    }
    
    static {
        Buffer5k.instance = new Buffer5k();
    }
}
