package unnamed;

public final class DailyActivityErrorProvider extends BaseLambda implements NoArgFunction {
    public final Exception $e;

    public DailyActivityErrorProvider(Exception exc) {
        this.$e = exc;
        super(0);
    }

    @Override
    public Object invoke() {
        // A null exception message shows up as the text "null".
        return "生成日活数据失败:" + this.$e.getMessage();
    }
}
