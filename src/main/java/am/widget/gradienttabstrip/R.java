package am.widget.gradienttabstrip;

final public class R {
  final public static class id {
    public static final int Always = 0x7f0d001a;
    public static final int OnlyHasText = 0x7f0d001b;
  }

  final public static class attr {
    public static final int gtsBackground = 0x7f0100fa;
    public static final int gtsCenterGap = 0x7f01010d;
    public static final int gtsDrawablePadding = 0x7f0100f9;
    public static final int gtsInterval = 0x7f0100fb;
    public static final int gtsMinItemWidth = 0x7f0100fc;
    public static final int gtsTagBackground = 0x7f0100ff;
    public static final int gtsTagMargin = 0x7f010105;
    public static final int gtsTagMarginBottom = 0x7f010109;
    public static final int gtsTagMarginLeft = 0x7f010106;
    public static final int gtsTagMarginRight = 0x7f010108;
    public static final int gtsTagMarginTop = 0x7f010107;
    public static final int gtsTagMinHeight = 0x7f01010c;
    public static final int gtsTagMinSizeMode = 0x7f01010a;
    public static final int gtsTagMinWidth = 0x7f01010b;
    public static final int gtsTagPadding = 0x7f010100;
    public static final int gtsTagPaddingBottom = 0x7f010104;
    public static final int gtsTagPaddingLeft = 0x7f010101;
    public static final int gtsTagPaddingRight = 0x7f010103;
    public static final int gtsTagPaddingTop = 0x7f010102;
    public static final int gtsTagTextColor = 0x7f0100fe;
    public static final int gtsTagTextSize = 0x7f0100fd;
    public static final int gtsTextColor = 0x7f0100f8;
    public static final int gtsTextSize = 0x7f0100f7;
  }

  final public static class styleable {
    public static final int[] GradientTabStrip = new int[] {
      0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 
      0x7f0100fb, 0x7f0100fc, 0x7f0100fd, 0x7f0100fe, 
      0x7f0100ff, 0x7f010100, 0x7f010101, 0x7f010102, 
      0x7f010103, 0x7f010104, 0x7f010105, 0x7f010106, 
      0x7f010107, 0x7f010108, 0x7f010109, 0x7f01010a, 
      0x7f01010b, 0x7f01010c, 0x7f01010d
    };
    public static final int GradientTabStrip_gtsBackground = 3;
    public static final int GradientTabStrip_gtsCenterGap = 22;
    public static final int GradientTabStrip_gtsDrawablePadding = 2;
    public static final int GradientTabStrip_gtsInterval = 4;
    public static final int GradientTabStrip_gtsMinItemWidth = 5;
    public static final int GradientTabStrip_gtsTagBackground = 8;
    public static final int GradientTabStrip_gtsTagMargin = 14;
    public static final int GradientTabStrip_gtsTagMarginBottom = 18;
    public static final int GradientTabStrip_gtsTagMarginLeft = 15;
    public static final int GradientTabStrip_gtsTagMarginRight = 17;
    public static final int GradientTabStrip_gtsTagMarginTop = 16;
    public static final int GradientTabStrip_gtsTagMinHeight = 21;
    public static final int GradientTabStrip_gtsTagMinSizeMode = 19;
    public static final int GradientTabStrip_gtsTagMinWidth = 20;
    public static final int GradientTabStrip_gtsTagPadding = 9;
    public static final int GradientTabStrip_gtsTagPaddingBottom = 13;
    public static final int GradientTabStrip_gtsTagPaddingLeft = 10;
    public static final int GradientTabStrip_gtsTagPaddingRight = 12;
    public static final int GradientTabStrip_gtsTagPaddingTop = 11;
    public static final int GradientTabStrip_gtsTagTextColor = 7;
    public static final int GradientTabStrip_gtsTagTextSize = 6;
    public static final int GradientTabStrip_gtsTextColor = 1;
    public static final int GradientTabStrip_gtsTextSize = 0;
  }
}
