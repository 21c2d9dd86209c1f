/*
 * Two modes choosing whether height or weight is being modified.
 */
package unnamed;

/**
 * 修改模式
 */
public enum ModifyMode {
    MODIFY_HEIGHT,
    MODIFY_WEIGHT;


    ModifyMode() {

    }
}
