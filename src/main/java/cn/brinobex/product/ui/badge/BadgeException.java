package cn.brinobex.product.ui.badge;

/** A badge used against its rules, such as binding it to a second target view. */
public class BadgeException extends RuntimeException {
    public BadgeException(String message) {
        super(message);
    }
}
