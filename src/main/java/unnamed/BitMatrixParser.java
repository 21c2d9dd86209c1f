package unnamed;

public final class BitMatrixParser {
    public final BitMatrix bitMatrix;
    public Version version;

    public FormatInformation formatInfo;
    public boolean mirrored;

    /**
     * @param bitMatrix {@link BitMatrix} to parse
     * @throws CachedException if dimension is not &gt;= 21 and 1 mod 4
     */
    public BitMatrixParser(BitMatrix bitMatrix) throws CachedException {
        int dimension = bitMatrix.height;
        // Only the height is checked: valid sizes are 21, 25, 29 and so on, since 25 & 3 = 1.
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw CachedException.getInstance();
        }
        this.bitMatrix = bitMatrix;
    }

    /**
     * <p>Reads format information from one of its two locations within the QR Code.</p>
     *
     * @return {@link FormatInformation} encapsulating the QR Code's format info
     * @throws CachedException if both format information locations cannot be parsed as
     * the valid encoding of format information
     */
    public FormatInformation readFormatInformation() throws CachedException {

        // Cached after the first success; a failed read leaves formatInfo null, so the next call
        // reads again.
        if (formatInfo != null) {
            return formatInfo;
        }

        // Read top-left format info bits
        int formatInfoBits1 = 0;
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = appendBit(i, 8, formatInfoBits1);
        }
        // .. and skip a bit in the timing pattern ...
        formatInfoBits1 = appendBit(7, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 7, formatInfoBits1);
        // Bits 5-0
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = appendBit(8, j, formatInfoBits1);
        }

        // Read the top-right/bottom-left pattern
        int dimension = bitMatrix.height;
        int formatInfoBits2 = 0;
        // Seven bits from row 8 plus eight from column 8 give 15 bits, the same count as the first
        // sequence: 6 + 3 + 6.
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = appendBit(8, j, formatInfoBits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = appendBit(i, 8, formatInfoBits2);
        }

        formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
        if (formatInfo == null) {
            // Retry with both bit sequences XOR-ed with the format mask
            formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412);
        }
        if (formatInfo != null) {
            return formatInfo;
        }
        throw CachedException.getInstance();
    }

    /**
     * <p>Reads version information from one of its two locations within the QR Code.</p>
     *
     * @return {@link Version} encapsulating the QR Code's version
     * @throws CachedException if both version information locations cannot be parsed as
     * the valid encoding of version information
     */
    public Version readVersion() throws CachedException {

        if (version != null) {
            return version;
        }

        int dimension = bitMatrix.height;

        // Size maps to version: 21 gives 1, 41 gives 6, 45 gives 7. Versions up to 6 carry no
        // version bits, and they are returned without being cached.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.getVersionForNumber(provisionalVersion);
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        int ijMin = dimension - 11;
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }

        Version theParsedVersion = Version.decodeVersionInformation(versionBits);
        // A decoded version is accepted only if its size matches the matrix.
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            version = theParsedVersion;
            return version;
        }

        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }

        theParsedVersion = Version.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            version = theParsedVersion;
            return version;
        }
        throw CachedException.getInstance();
    }

    /**
     * Shifts one module into the low bit: 0b101 with a set module becomes 0b1011. When mirrored,
     * the coordinates are swapped so that a transposed symbol reads the same.
     */
    public final int appendBit(int i, int j, int bits) {
        boolean bit = mirrored ? bitMatrix.get(j, i) : bitMatrix.get(i, j);
        if (bit) {
            bits = (bits << 1) | 0x1;
        } else {
            bits <<= 1;
        }
        return bits;
    }

    /**
     * <p>Applies the data mask named by the format information to the bit matrix.</p>
     */
    public void unmask() {
        if (formatInfo == null) {
            // No format information has been read
            return;
        }
        // Indexes MaskPattern.values(), so the enum order must follow the mask numbers.
        MaskPattern dataMask = MaskPattern.values()[formatInfo.dataMask];
        int dimension = bitMatrix.height;
        dataMask.applyMask(bitMatrix, dimension);
    }

    /**
     * Mirrors the bit matrix along its diagonal.
     */
    public void mirror() {
        for (int x = 0; x < bitMatrix.width; x++) {
            // Starting y at x + 1 visits each off-diagonal pair once and leaves the diagonal
            // alone. Flipping both cells only when they differ swaps them, so a second call
            // restores the matrix.
            for (int y = x + 1; y < bitMatrix.height; y++) {
                if (bitMatrix.get(x, y) != bitMatrix.get(y, x)) {
                    bitMatrix.flip(y, x);
                    bitMatrix.flip(x, y);
                }
            }
        }
    }

}
