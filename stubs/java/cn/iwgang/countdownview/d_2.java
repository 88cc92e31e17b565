// Stand-in for CountdownView's obfuscated cn.iwgang.countdownview.d_2 (not served): another name
// of DynamicConfig; its b_2 (Builder) and a_2 (BackgroundInfo) hand on to DynamicConfig's.
package cn.iwgang.countdownview;

public final class d_2 {

    private d_2() {
    }

    public static class b_2 extends DynamicConfig.Builder {
    }

    public static class a_2 extends DynamicConfig.BackgroundInfo {
    }
}
