/*
 * Deprecated plain data holder of boxed flags, numbers, strings, one Long and one Byte, with no
 * behaviour. The full constructor copies each of its 51 arguments into the same-named public
 * field. The no-argument constructor leaves every field null. Fields stay public and mutable, so
 * any code may change them after construction.
 */
package unnamed;

/**
 * 数据记录
 */
@Deprecated()
public class DataRecord {
    /**
     * Fields are declared in a different order from the constructor parameters: number1, number2,
     * byteValue and flag23 sit here, and the rest come after the constructors.
     */
    public Integer number1;
    public Integer number2;
    public Byte byteValue;
    public Boolean flag23;

    // 构造方法，初始化数据的
    public DataRecord(Long longValue, Boolean flag1, String text1, Integer number1, Boolean flag2, Integer number2, String text2, Integer number3, Boolean flag3, Boolean flag4, Boolean flag5, Integer number4, Boolean flag6, String text3, Boolean flag7, Integer number5, Boolean flag8, Boolean flag9, Boolean flag10, Boolean flag11, Integer number6, Byte byteValue, String text4, Boolean flag12, Boolean flag13, Boolean flag14, Boolean flag15, String text5, String text6, String text7, Integer number7, Integer number8, Integer number9, Boolean flag16, Boolean flag17, Boolean flag18, Boolean flag19, Boolean flag20, Boolean flag21, String text8, Integer number10, Boolean flag22, Integer number11, Integer number12, Integer number13, String text9, String text10, String text11, Integer number14, String text12, Boolean flag23) {
        // Stores each argument in its same-named field as given, with no checks, so nulls pass
        // through. Many parameters share a type, so swapping two Booleans, Integers or Strings
        // still compiles. Callers must therefore follow the parameter order exactly: longValue,
        // flag1, text1, number1, flag2, number2 and so on, with byteValue as the 22nd argument and
        // flag23 last.
        this.longValue = longValue;
        this.flag1 = flag1;

        this.text1 = text1;
        this.number1 = number1;
        this.flag2 = flag2;
        this.number2 = number2;

        this.text2 = text2;
        this.number3 = number3;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.number4 = number4;

        this.flag6 = flag6;
        this.text3 = text3;
        this.flag7 = flag7;
        this.number5 = number5;
        this.flag8 = flag8;
        this.flag9 = flag9;

        this.flag10 = flag10;
        this.flag11 = flag11;
        this.number6 = number6;
        this.byteValue = byteValue;
        this.text4 = text4;
        this.flag12 = flag12;

        this.flag13 = flag13;
        this.flag14 = flag14;
        this.flag15 = flag15;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;

        this.number7 = number7;
        this.number8 = number8;
        this.number9 = number9;
        this.flag16 = flag16;
        this.flag17 = flag17;
        this.flag18 = flag18;

        this.flag19 = flag19;
        this.flag20 = flag20;
        this.flag21 = flag21;
        this.text8 = text8;
        this.number10 = number10;
        this.flag22 = flag22;

        this.number11 = number11;
        this.number12 = number12;
        this.number13 = number13;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;

        this.number14 = number14;
        this.text12 = text12;
        this.flag23 = flag23;
    }

    /**
     * Leaves every field null, flags and numbers included, because all fields are boxed types.
     * Code that reads a field must check for null before unboxing, or it gets a
     * NullPointerException.
     */
    public DataRecord() {
    }


    /**
     * These fields are public and non-final, so any code may overwrite them after either
     * constructor has run.
     */
    public String text1;
    public String text2;
    public Integer number3;

    public Boolean flag1;
    public Boolean flag2;
    public Boolean flag3;
    public Boolean flag4;
    public Boolean flag5;
    public Boolean flag6;
    public Boolean flag7;
    public Boolean flag8;
    public Boolean flag9;
    public Boolean flag10;
    public Boolean flag11;
    public Boolean flag12;
    public Boolean flag13;
    public Boolean flag14;
    public String text3;
    public Boolean flag15;
    public Boolean flag16;
    public Boolean flag17;
    public Boolean flag18;
    public Boolean flag19;
    public Boolean flag20;
    public Boolean flag21;
    public Boolean flag22;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;

    /**
     * longValue is declared here but is the first constructor parameter.
     */
    public Long longValue;

    public Integer number4;
    public Integer number5;
    public Integer number6;
    public Integer number7;
    public Integer number8;
    public Integer number9;
    public Integer number10;
    public Integer number11;
    public Integer number12;
    public Integer number13;
    public Integer number14;
}
