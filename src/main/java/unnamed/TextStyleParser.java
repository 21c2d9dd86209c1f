/*
 * Reads one JSON object into a TextStyle. Each key is matched against NAMES by index, and a
 * recognised key overwrites a local default. The TextStyle is built after endObject. Keys may come
 * in any order, and a repeated key keeps its last value.
 */
package unnamed;

import java.io.IOException;

public class TextStyleParser implements ValueParser {

    public static final TextStyleParser INSTANCE = new TextStyleParser();

    /**
     * The position of each name is the case number the switch in parse relies on (t is 0, of is
     * 10). Reordering this list remaps the fields.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of(
            "t",
            "f",
            "s",
            "j",
            "tr",
            "lh",
            "ls",
            "fc",
            "sc",
            "sw",
            "of"
    );

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // Defaults for missing keys: justification CENTER, colours and sizes 0, text and font
        // null, strokeOverFill true.
        TextStyle.Alignment defJustification = TextStyle.Alignment.CENTER;

        reader.beginObject();

        int fillColor = 0;
        int strokeColor = 0;
        float baselineShift = 0.0f;
        float strokeWidth = 0.0f;
        float fontSize = 0.0f;
        int tracking = 0;
        float lineHeight = 0.0f;
        TextStyle.Alignment justification = defJustification;
        String txt = null;
        String fontFamily = null;
        boolean strokeOverFill = true;

        while (reader.hasNext()) {
            // Any result other than 0 to 10 falls through to the default case.
            int name = reader.selectName(NAMES);

            switch (name) {
                case 0:
                    txt = reader.nextString();
                    break;
                case 1:
                    fontFamily = reader.nextString();
                    break;
                case 2:
                    // Numeric values are read as double and narrowed to float.
                    fontSize = (float) reader.nextDouble();
                    break;
                case 3:
                    int rawJustification = reader.nextInt();
                    // Only 0, 1 and 2 index into Alignment.values(); anything else, such as 5 or
                    // -1, gives CENTER.
                    if (rawJustification > 2 || rawJustification < 0) {
                        justification = defJustification;
                    } else {
                        justification = TextStyle.Alignment.values()[rawJustification];
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) reader.nextDouble();
                    break;
                case 7:
                    // Colours are read by ColorParser from the reader's current value.
                    fillColor = ColorParser.parse(reader);
                    break;
                case 8:
                    strokeColor = ColorParser.parse(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    // An unrecognised key's value is skipped, and the loop continues with the next
                    // key.
                    reader.skipValue();
                    reader.skipRemaining();
                    continue;
            }
        }

        reader.endObject();

        return new TextStyle(
                txt,
                fontFamily,
                fontSize,
                justification,
                tracking,
                lineHeight,
                baselineShift,
                fillColor,
                strokeColor,
                strokeWidth,
                strokeOverFill
        );
    }
}
