/*
 * Serializable training-action record that Gson fills by matching JSON keys to the @SerializedName
 * names, not to the field names. The number fields start at zero, so an object built through the
 * no-arg constructor that never gets those values still reads zero rather than null. toString
 * lists every field in a fixed order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActionContent implements Serializable {
    public static final long serialVersionUID = 1;
    @SerializedName("round")
    public Integer round = 0;

    /**
     * The JSON key "id" fills trainingId, and the record's own id comes from the key "id_", so the
     * two are easy to swap by mistake.
     */
    @SerializedName("id")
    public Long trainingId;

    @SerializedName("id_")
    public Long id;

    @SerializedName("group")
    public Integer group = 0;

    @SerializedName("duration")
    public String duration;

    @SerializedName("nextRestTime")
    public Long nextRestTime = 0L;

    @SerializedName("type")
    public String type;

    @SerializedName("repeatNumber")
    public Integer repeatNumber = 0;

    public ActionContent() {
    }

    /**
     * Arguments come in a different order from the fields: id comes before trainingId, and repeat
     * fills repeatNumber. Passing null for a boxed argument replaces its zero default with null.
     */
    public ActionContent(Long id, Long trainingId, Integer round, Integer group, String duration, Long nextRestTime, String type, Integer repeat) {
        this.id = id;
        this.trainingId = trainingId;
        this.round = round;
        this.group = group;
        this.duration = duration;
        this.nextRestTime = nextRestTime;
        this.type = type;
        this.repeatNumber = repeat;
    }

    /**
     * The audio, videos and actionVideo labels print a literal null because no field backs them.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionContent{id=");
        sb.append(this.id);
        sb.append(", trainingId=");
        sb.append(this.trainingId);
        sb.append(", round=");
        sb.append(this.round);
        sb.append(", group=");
        sb.append(this.group);
        sb.append(", duration='");
        sb.append(this.duration);
        sb.append('\'');
        sb.append(", nextRestTime=");
        sb.append(this.nextRestTime);
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append(", repeatNumber=");
        sb.append(this.repeatNumber);
        sb.append(", audio=");
        sb.append((Object) null);
        sb.append(", videos=");
        sb.append((Object) null);
        sb.append(", actionVideo=");
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}
