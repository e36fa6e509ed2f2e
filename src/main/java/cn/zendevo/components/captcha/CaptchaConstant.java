/*
 * Fixed captcha settings: bounds on character count, image width and height in pixels, red, green
 * and blue parts for the text and background colours, and a pool of characters.
 */
package cn.zendevo.components.captcha;

public class CaptchaConstant
{
	public final static int MIN = 4;//最小字符数
	public final static int MAX = 6;//最大字符数
	public final static int WIDTH = 81;//图片长度
	public final static int HEIGHT = 30;//图片高度
	public final static int FONT_COLOR_R = 6;//字体颜色
	public final static int FONT_COLOR_G = 98;//字体颜色
	public final static int FONT_COLOR_B = 52;//字体颜色
	public final static int IMG_COLOR_R = 251;// 背景颜色
	public final static int IMG_COLOR_G = 152;// 背景颜色
	public final static int IMG_COLOR_B = 229;// 背景颜色
	public final static String DATA = "abcdefghijklmnopquvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	 
}
