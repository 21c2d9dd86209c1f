package unnamed;

import org.greenrobot.greendao.query.Query;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Pattern;

public final class MailtoParser extends ParserBase {

    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    @Override
    public BaseMessage parse(Result4 result) {
        String rawText = ParserBase.extractText(result);
        if (rawText.startsWith("mailto:") || rawText.startsWith("MAILTO:")) {
            EmailAddressResult addressResult;
            // 7 is the length of either prefix. Mixed case such as "Mailto:" is not matched here
            // and falls through to the plain-email check.
            String emailParam = rawText.substring(7);
            int queryPos = emailParam.indexOf('?');
            String hfields;
            if (queryPos >= 0) {
                hfields = emailParam.substring(0, queryPos);
            } else {
                hfields = emailParam;
            }
            String[] tos;
            try {
                // URLDecoder also turns '+' into a space.
                hfields = URLDecoder.decode(hfields, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this branch is not expected to run.
                throw new IllegalStateException(e);
            } catch (IllegalArgumentException e) {
                // A malformed escape such as "%zz" in the address part rejects the whole text.
                return null;
            }

            if (!hfields.isEmpty()) {
                tos = COMMA_PATTERN.split(hfields);
            } else {
                // An empty address part leaves the recipients null, so a "to" query value can
                // supply them.
                tos = null;
            }

            // The whole raw text is passed, not just the part after '?'.
            Map<String,String> nameValues = ParserBase.parseNameValuePairs(rawText);
            String[] ccs;
            String[] bccs;
            String subject;
            String body;
            if (nameValues != null) {
                // The "to" query value is used only when the address part gave no recipients.
                // Otherwise it is ignored and not merged.
                if (tos == null) {
                    String tosString = nameValues.get("to");
                    if (tosString != null) {
                        tos = COMMA_PATTERN.split(tosString);
                    }
                }

                String ccsString = nameValues.get("cc");
                String bccsString;
                if (ccsString != null) {
                    ccs = COMMA_PATTERN.split(ccsString);
                } else {
                    ccs = null;
                }

                bccsString = nameValues.get("bcc");
                if (bccsString != null) {
                    bccs = COMMA_PATTERN.split(bccsString);
                } else {
                    bccs = null;
                }

                subject = nameValues.get("subject");
                body = nameValues.get("body");
            } else {
                ccs = null;
                bccs = null;
                subject = null;
                body = null;
            }
            addressResult = new EmailAddressResult(tos, ccs, bccs, subject, body);
            return (BaseMessage) addressResult;
        } else {
            if(UriValidator.isValidEmail(rawText)){
                EmailAddressResult addressResult = new EmailAddressResult(new String[] {rawText}, (String[])null, (String[])null, (String)null, (String)null);
                return (BaseMessage) addressResult;
            }
        }
        return null;
    }

}
