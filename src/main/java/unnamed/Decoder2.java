/*
 * Declares no members and only joins the Decodable and Content contracts.
 */
package unnamed;

public interface Decoder2 extends Decodable, Content {
}
