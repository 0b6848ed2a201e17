/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. A static initializer builds two lookup tables once: ENCODE_TABLE maps
 * a 6-bit value to its character, and DECODE_TABLE maps an ASCII code back to its value or -1.
 * encode packs every 3 bytes into 4 characters and pads a final group of 1 or 2 bytes. decode
 * strips spaces, tabs, CR and LF, reverses the packing and returns null for malformed input.
 */
package app.plugin;

public class Base64 {
    private static final int ENCODE_SIZE_ASCII = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int GROUP_BITS = 24;
    private static final int BYTE_BITS = 8;
    private static final int NIBBLE_BITS = 4;
    private static final int BITS_16 = 16;
    private static final char PAD_CHAR = '=';
    /**
     * A byte widened to int keeps its sign, so byte & this mask is zero exactly for values 0..127.
     * encode uses that test to decide whether a shifted value has sign-extended high bits that
     * must be cleared.
     */
    private static final int SIGN_BIT_MASK = 0xFFFFFF80;
    private static final boolean LINE_WRAP = false;
    private static final char[] ENCODE_TABLE;
    private static final byte[] DECODE_TABLE;

    static {
        // Every code starts at -1 so that isBase64Char rejects anything outside the alphabet,
        // including '='. Letters, digits, '+' and '/' then get 0..63; for example, 'c' becomes 2 +
        // 26 = 28.
        DECODE_TABLE = new byte[ENCODE_SIZE_ASCII];
        for (int i = 0; i < ENCODE_SIZE_ASCII; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        ENCODE_TABLE = new char[ALPHABET_SIZE];
        int index = 0;
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[index++] = (char) ('A' + i);
        }
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[index++] = (char) ('a' + i);
        }
        for (int i = 0; i <= 9; ++i) {
            ENCODE_TABLE[index++] = (char) ('0' + i);
        }
        ENCODE_TABLE[index++] = '+';
        ENCODE_TABLE[index++] = '/';
    }

    /**
     * Compacts the array in place by shifting each kept char left over the removed ones, and
     * returns the new logical length. Entries from that length onward are stale and must not be
     * read. Null gives 0.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int size = data.length;
        int pos = 0;
        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[pos++] = data[i];
            }
        }
        return pos;
    }

    private static boolean isWhitespace(char value) {
        return (value == ' ') || (value == '\r') || (value == '\n') || (value == '\t');
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int lengthDataBits = data.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }
        // Example: 5 bytes are 40 bits, which gives 1 full triplet, 16 leftover bits and 2
        // quartets, so the result has 8 characters.
        int fewerThan24bits = lengthDataBits % GROUP_BITS;
        int numberTriplets = lengthDataBits / GROUP_BITS;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char encodedData[] = new char[numberQuartet << 2];
        int encoderIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            byte byte0 = data[dataIndex++];
            byte byte1 = data[dataIndex++];
            byte byte2 = data[dataIndex++];
            byte lowNibble1 = (byte) (byte1 & 0x0f);
            byte lowBits0 = (byte) (byte0 & 0x03);
            // right shifts of negative bytes have their sign-extended bits masked off
            byte sixBit0 = (byte) (((byte0 & SIGN_BIT_MASK) == 0) ? byte0 >> 2
                    : (byte0 >> 2) ^ 0xc0);
            byte highNibble1 = (byte) (((byte1 & SIGN_BIT_MASK) == 0) ? byte1 >> 4
                    : (byte1 >> 4) ^ 0xf0);
            byte highBits2 = (byte) (((byte2 & SIGN_BIT_MASK) == 0) ? byte2 >> 6
                    : (byte2 >> 6) ^ 0xfc);
            // Example: "Man" is 77, 97, 110. sixBit0 = 19 gives 'T', 1 << 4 | 6 = 22 gives 'W', 1
            // << 2 | 1 = 5 gives 'F', and 110 & 0x3f = 46 gives 'u', so the group becomes "TWFu".
            // For byte0 = -1, (-1 >> 2) ^ 0xc0 cast to byte is 63, the same as 255 >> 2.
            encodedData[encoderIndex++] = ENCODE_TABLE[sixBit0];
            encodedData[encoderIndex++] = ENCODE_TABLE[lowBits0 << 4 | highNibble1];
            encodedData[encoderIndex++] = ENCODE_TABLE[lowNibble1 << 2 | highBits2];
            encodedData[encoderIndex++] = ENCODE_TABLE[byte2 & 0x3f];
        }
        // One leftover byte gives two characters, the second holding the byte's low 2 bits
        // followed by four zero bits, and then "=". For example, the byte 77 encodes as "TQ==".
        if (fewerThan24bits == BYTE_BITS) {
            byte byte0 = data[dataIndex];
            byte lowBits0 = (byte) (byte0 & 0x03);
            byte sixBit0 = (byte) ((byte0 & SIGN_BIT_MASK) == 0 ? byte0 >> 2
                    : (byte0 >> 2) ^ 0xc0);
            encodedData[encoderIndex++] = ENCODE_TABLE[sixBit0];
            encodedData[encoderIndex++] = ENCODE_TABLE[lowBits0 << 4];
            encodedData[encoderIndex++] = PAD_CHAR;
            encodedData[encoderIndex] = PAD_CHAR;
        } else if (fewerThan24bits == BITS_16) {
            byte byte0 = data[dataIndex++];
            byte byte1 = data[dataIndex];
            byte lowNibble1 = (byte) (byte1 & 0x0f);
            byte lowBits0 = (byte) (byte0 & 0x03);
            byte sixBit0 = (byte) ((byte0 & SIGN_BIT_MASK) == 0 ? byte0 >> 2
                    : (byte0 >> 2) ^ 0xc0);
            byte highNibble1 = (byte) ((byte1 & SIGN_BIT_MASK) == 0 ? byte1 >> 4
                    : (byte1 >> 4) ^ 0xf0);
            encodedData[encoderIndex++] = ENCODE_TABLE[sixBit0];
            encodedData[encoderIndex++] = ENCODE_TABLE[highNibble1 | lowBits0 << 4];
            encodedData[encoderIndex++] = ENCODE_TABLE[lowNibble1 << 2];
            encodedData[encoderIndex] = PAD_CHAR;
        }
        return new String(encodedData);
    }

    private static boolean isPad(char ch) {
        return (ch == PAD_CHAR);
    }

    private static boolean isBase64Char(char octect) {
        // The range test must come first, because DECODE_TABLE has only 128 entries and a higher
        // char would index past its end.
        return ((octect < ENCODE_SIZE_ASCII) && (DECODE_TABLE[octect] != -1));
    }

    public static byte[] decode(String data) {
        byte[] dataBase64 = null;
        if (data == null) {
            return null;
        }
        char[] stripData = data.toCharArray();
        int strippedDataLength = stripWhitespace(stripData);
        // After stripping, the input must be whole 4-character groups. Any other length gives
        // null, while empty or all-whitespace input gives an empty array.
        if ((strippedDataLength % 4) != 0) {
            return null;
        }
        int numberQuadruple = (strippedDataLength / 4);
        if (numberQuadruple == 0) {
            return new byte[] {};
        }
        byte decodedData[] = new byte[numberQuadruple * 3];
        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        char d1 = 0, d2 = 0, d3 = 0, d4 = 0;
        for (; i < numberQuadruple - 1; i++) {
            if (!isBase64Char(d1 = stripData[dataIndex++])
                    || !isBase64Char(d2 = stripData[dataIndex++])
                    || !isBase64Char(d3 = stripData[dataIndex++])
                    || !isBase64Char(d4 = stripData[dataIndex++])) {
                return null;
            }
            byte b01 = DECODE_TABLE[d1];
            byte b02 = DECODE_TABLE[d2];
            byte b03 = DECODE_TABLE[d3];
            byte b04 = DECODE_TABLE[d4];
            // Four 6-bit values make three bytes: b01 with b02's top 2 bits, then b02's low 4 bits
            // with b03's top 4, then b03's low 2 bits with b04. The byte cast drops the higher
            // bits.
            decodedData[encodedIndex++] = (byte) (b01 << 2 | b02 >> 4);
            decodedData[encodedIndex++] = (byte) (b02 << 4 | 0x0f & b03 >> 2);
            decodedData[encodedIndex++] = (byte) (b03 << 6 | b04);
        }
        if (!isBase64Char(d1 = stripData[dataIndex++])
                || !isBase64Char(d2 = stripData[dataIndex++])) {
            return null;
        }
        byte b01 = DECODE_TABLE[d1];
        byte b02 = DECODE_TABLE[d2];
        d3 = stripData[dataIndex++];
        d4 = stripData[dataIndex];
        // Here i is numberQuadruple - 1 and encodedIndex is 3 * i; the padded branches use both to
        // size and fill their shorter arrays.
        if (isBase64Char(d3) && isBase64Char(d4)) {
            byte b03 = DECODE_TABLE[d3];
            byte b04 = DECODE_TABLE[d4];
            decodedData[encodedIndex++] = (byte) (b01 << 2 | b02 >> 4);
            decodedData[encodedIndex++] = (byte) (b02 << 4 | 0x0f & b03 >> 2);
            decodedData[encodedIndex] = (byte) (b03 << 6 | b04);
            return decodedData;
        }
        if (isPad(d3) && isPad(d4)) {
            // With "==" only 8 bits remain, so b02's low 4 bits must be zero. Example: "TQ=="
            // gives b01 = 19 and b02 = 16, and 19 << 2 | 16 >> 4 = 77.
            if ((b02 & 0x0f) != 0) { return null; }
            dataBase64 = new byte[3 * i + 1];
            System.arraycopy(decodedData, 0, dataBase64, 0, 3 * i);
            dataBase64[encodedIndex] = (byte) (b01 << 2 | b02 >> 4);
            return dataBase64;
        }
        if ((!isPad(d3)) && (isPad(d4))) {
            byte b03 = DECODE_TABLE[d3];
            // With a single '=' the group holds 16 bits, so b03's low 2 bits must be zero.
            if ((b03 & 0x03) != 0) {
                return null;
            }
            dataBase64 = new byte[3 * i + 2];
            System.arraycopy(decodedData, 0, dataBase64, 0, 3 * i);
            dataBase64[encodedIndex] = (byte) (b01 << 2 | b02 >> 4);
            dataBase64[encodedIndex + 1] = (byte) (0x0f & b03 >> 2 | (b02 & 0x0f) << 4);
        }
        // Returns the two-byte tail from the branch above, or null for any other final group, such
        // as '=' followed by a character that is not '='.
        return dataBase64;
    }

}
