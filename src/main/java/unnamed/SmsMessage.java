/*
 * SMS payload of phone numbers plus two optional strings; buildMessage appends the numbers, then
 * the prefix, then the suffix, using BaseMessage helpers.
 */
package unnamed;

public final class SmsMessage extends BaseMessage {

    public final String[] numbers;
    public final String prefix;
    public final String suffix;

    /**
     * Wraps the single number in an array and sets prefix to null, so only the body follows the
     * number.
     */
    public SmsMessage(String number, String via, String subject, String body) {
        super(ParsedResultType.SMS);
        this.numbers = new String[]{
            number
        };
        this.prefix = null;
        this.suffix = body;
    }

    public SmsMessage(String[] numbers, String[] ids, String subject, String body) {
        super(ParsedResultType.SMS);
        this.numbers = numbers;
        this.prefix = subject;
        this.suffix = body;
    }

    @Override
    public String buildMessage() {
        StringBuilder SMSURI = new StringBuilder(100);
        BaseMessage.appendNumbers(numbers, SMSURI);
        BaseMessage.appendOptional(prefix, SMSURI);
        BaseMessage.appendOptional(suffix, SMSURI);
        return SMSURI.toString();
    }
}
