package cn.sharesdk.onekeyshare;

/**
 * The app key and secret form a pair, so change both together.
 */
public class ConstantsMob {
    public static final String App_Key_Mob = "YOUR_MOB_APP_KEY";
    public static final String App_Secret_Mob = "YOUR_MOB_APP_SECRET";
}
