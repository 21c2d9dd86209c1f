package unnamed;

import com.google.gson.Gson;
/**
 * Primitive and defaulted fields have fixed starting values. The String and Integer fields without
 * initialisers start as null.
 */
public class SettingsConfig {
    public String A;
    public String B;
    public String C;
    public Integer R;
    public String S;
    public String T;
    public String U;
    public Integer V;
    public String W;
    public boolean X;
    /**
     * Transient, so Gson's default settings leave it out of the JSON.
     */
    public transient long a;
    public String v;
    public boolean w;
    public boolean y;
    public boolean z;
    public String b = "LEFT_HAND";
    public String c = "OFF";
    public String d = "BLUE";
    public boolean e = false;
    public int f = 0;
    public boolean g = false;
    public int h = 259;
    public boolean i = false;
    public boolean j = false;
    public boolean k = false;
    public boolean l = false;
    public boolean m = false;
    public boolean n = false;
    public int o = 0;
    public boolean p = false;
    public boolean q = false;
    public boolean r = false;
    public int s = 0;
    public int t = 0;
    public byte u = 9;
    public boolean x = false;
    public int D = -1;
    public int E = 0;
    public int F = 0;
    public boolean G = false;
    public boolean H = false;
    public boolean I = false;
    public boolean J = false;
    public boolean K = true;
    public boolean L = true;
    public String M = "LEFT_SHOE";
    public int N = 0;
    public boolean O = false;
    public int P = 0;
    public int Q = 0;

    /**
     * Returns JSON, so printing this object shows every field that is not transient.
     */
    @Override
    public String toString() {
        return HttpUtils.getGson().toJson(this, SettingsConfig.class);
    }
}
