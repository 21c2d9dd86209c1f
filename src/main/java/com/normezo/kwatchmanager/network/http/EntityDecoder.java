/*
 * Parses a binary reply into public fields. First comes a four-byte status code; when that code is
 * 0, a length-prefixed JSON text follows, then a block whose length field sits at offset+8 to
 * offset+15 and whose data starts at offset+16. Fields are never cleared, so a reused instance
 * keeps earlier values that later data does not overwrite.
 */
package com.normezo.kwatchmanager.network.http;

/**
 * 解析返回的文件
 */
public class EntityDecoder {

    public int stateCode;
    public String json;
    public byte[] file;

    private void decodeFile(byte[] encode, int offset) throws ParseError {
        if (encode.length < offset + 16) {
            throw new ParseError();
        } else {
            // Combines the eight bytes at offset+8 to offset+15 with shifts into an int. A zero
            // result leaves file untouched. A negative or too-large value makes the allocation or
            // copy fail, and that failure is rethrown as ParseError.
            int length = (encode[offset + 8] & 0xFF) << 56
                    | (encode[offset + 9] & 0xFF) << 48
                    | (encode[offset + 10] & 0xFF) << 40
                    | (encode[offset + 11] & 0xFF) << 32
                    | (encode[offset + 12] & 0xFF) << 24
                    | (encode[offset + 13] & 0xFF) << 16
                    | (encode[offset + 14] & 0xFF) << 8
                    | (encode[offset + 15] & 0xFF);
            if (0 != length) {
                try {
                    file = new byte[length];
                    System.arraycopy(encode, offset + 16, file, 0, file.length);
                } catch (Exception e) {
                    throw new ParseError(e);
                }
            }
        }
    }

    /**
     * 返回的json数据
     */
    private int decodeJson(byte[] encode) throws ParseError {
        if (encode.length < 8) {
            throw new ParseError();
        } else {
            // Big-endian length from bytes 4 to 7, with the text starting at byte 8. For example,
            // 00 00 01 02 gives 258 bytes, decoded with the platform charset.
            int sum = (encode[4] & 0xFF) << 24
                    | (encode[5] & 0xFF) << 16
                    | (encode[6] & 0xFF) << 8
                    | (encode[7] & 0xFF);
            if (0 != sum) {
                try {
                    byte[] buff = new byte[sum];
                    System.arraycopy(encode, 8, buff, 0, buff.length);
                    json = new String(buff);
                } catch (Exception e) {
                    throw new ParseError(e);
                }
            }
            // The JSON length is handed to decodeFile as its offset.
            return sum;
        }
    }

    /**
     * 返回码
     */
    private void decodeStateCode(byte[] encode) throws ParseError {
        if (encode.length < 4) {
            throw new ParseError();
        } else {
            stateCode = (encode[0] & 0xFF) << 24
                    | (encode[1] & 0xFF) << 16
                    | (encode[2] & 0xFF) << 8
                    | (encode[3] & 0xFF);
        }
    }

    public EntityDecoder decode(byte[] encode) throws ParseError {
        decodeStateCode(encode);

        if (stateCode == 0) {
            int offset = decodeJson(encode);
            decodeFile(encode, offset);
        }

        return this;
    }
}
