/*
 * Serializable holder of a model file name and a version, with the defaults shown.
 */
package unnamed;

import java.io.Serializable;

public final class SnoreModelConfig implements Serializable {
    public String modelFile = "snore_model_v2.tflite";
    public int version = 2;
}
