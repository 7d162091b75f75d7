package ru.sylano.rxslideup;

public final class R {
  private R() {}

  public static final class bool {
    public static final int is_right_to_left=0x7f050004;

    private bool() {}
  }

  public static final class string {
    public static final int define_slideup_android=0x7f11002c;

    public static final int library_slideup_android_author=0x7f110043;

    public static final int library_slideup_android_authorWebsite=0x7f110044;

    public static final int library_slideup_android_classPath=0x7f110045;

    public static final int library_slideup_android_isOpenSource=0x7f110046;

    public static final int library_slideup_android_libraryDescription=0x7f110047;

    public static final int library_slideup_android_libraryName=0x7f110048;

    public static final int library_slideup_android_libraryVersion=0x7f110049;

    public static final int library_slideup_android_libraryWebsite=0x7f11004a;

    public static final int library_slideup_android_licenseId=0x7f11004b;

    public static final int library_slideup_android_owner=0x7f11004c;

    public static final int library_slideup_android_repositoryLink=0x7f11004d;

    public static final int library_slideup_android_year=0x7f11004e;

    private string() {}
  }
}
