/*
 * Fills a record's primary text with the ETag header stripped of surrounding quotes. It fills the
 * secondary text with the config's cache key when that key is non-empty.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Parses the E-Tag header as text.
 */
public final class ETagHeaderParser extends HeaderParser {

    public ETagHeaderParser() {
        super();
    }

    @Override
    public BaseRecord parseETag(SyncRecord record, BaseRecord existed) throws Exception {
        // existed must be an ExtendedRecord, or the cast throws ClassCastException.
        ExtendedRecord holder = (ExtendedRecord) existed;
        String etag = record.headers.get("ETag");
        if (etag != null) {
            // Strip the surrounding quotes
            etag = etag.trim();
            if (etag.startsWith("\"")) {
                // Example: the header value  "abc"  is trimmed to "abc" and becomes abc. A lone
                // leading or trailing quote is removed on its own.
                etag = etag.substring(1);
            }

            if (etag.endsWith("\"")) {
                etag = etag.substring(0, etag.length() - 1);
            }
        }

        // When there is no ETag header, primaryText is set to null.
        holder.primaryText = etag;
        String contentType = record.meta.config.getCacheKey();

        // A null or empty cache key leaves secondaryText as it was.
        if (!TextUtils.isEmpty(contentType)) {
            holder.secondaryText = contentType;
        }

        return holder;
    }
}
