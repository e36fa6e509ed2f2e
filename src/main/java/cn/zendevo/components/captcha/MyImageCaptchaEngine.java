/*
 * Configures the captcha engine from captcha.properties. It reads word length bounds, image size,
 * upper limits for the colours, a character pool and a background flag. It then joins a random
 * word generator, a random-colour text paster, a background generator and random fonts into one
 * GimpyFactory. ListImageCaptchaEngine calls buildInitialFactories to register that factory, and
 * every captcha the service issues comes from it.
 */
package cn.zendevo.components.captcha;

import com.octo.captcha.component.image.backgroundgenerator.BackgroundGenerator;
import com.octo.captcha.component.image.backgroundgenerator.FunkyBackgroundGenerator;
import com.octo.captcha.component.image.color.RandomRangeColorGenerator;
import com.octo.captcha.component.image.fontgenerator.FontGenerator;
import com.octo.captcha.component.image.fontgenerator.RandomFontGenerator;
import com.octo.captcha.component.image.textpaster.RandomTextPaster;
import com.octo.captcha.component.image.textpaster.TextPaster;
import com.octo.captcha.component.image.wordtoimage.ComposedWordToImage;
import com.octo.captcha.component.image.wordtoimage.WordToImage;
import com.octo.captcha.component.word.wordgenerator.RandomWordGenerator;
import com.octo.captcha.component.word.wordgenerator.WordGenerator;
import com.octo.captcha.engine.image.ListImageCaptchaEngine;
import com.octo.captcha.image.gimpy.GimpyFactory;

import java.awt.Font;

/**
 * 生成验证码核心类
 */
public class MyImageCaptchaEngine extends ListImageCaptchaEngine
{
    @Override
    protected void buildInitialFactories()
    {
        // The path comes from CaptchaPath, so the properties are read from the folder above
        // classes, not from the classpath.
        String path = CaptchaPath.getCaptchaPath();

        CaptchaProperties cp = new CaptchaProperties(path);
        int min = cp.getIntProperty("min");// 字符最小长度
        int max = cp.getIntProperty("max");// 字符最大长度
        int width = cp.getIntProperty("width");// 图片的宽度
        int height = cp.getIntProperty("height");// 图片的高度

        int font_color_R = cp.getIntProperty("font_color_r");// 字体颜色
        int font_color_G = cp.getIntProperty("font_color_g");// 字体颜色
        int font_color_B = cp.getIntProperty("font_color_b");// 字体颜色

        int img_color_R = cp.getIntProperty("img_color_r");// 背景颜色
        int img_color_G = cp.getIntProperty("img_color_g");// 背景颜色
        int img_color_B = cp.getIntProperty("img_color_b");// 背景颜色

        String strData = cp.getProperty("data");
        // When isdefault is true, the img_color values are read but not passed to the background
        // generator.
        boolean isdefault = cp.getBooleanProperty("isdefault");
        // 字符源
        WordGenerator wgen = new RandomWordGenerator(strData);
        // Prints a sample five-character word from the configured pool to standard output each
        // time the factories are built.
        System.out.println("======================================="
                + wgen.getWord(5));
        // 字回来图片的颜色
        RandomRangeColorGenerator cgen = new RandomRangeColorGenerator(
                new int[]
                { 0, font_color_R }, new int[]
                { 0, font_color_G }, new int[]
                { 0, font_color_B });
        // 字回来图片容器
        TextPaster textPaster = new RandomTextPaster(min, max, cgen, true);
        //图片背景色
        RandomRangeColorGenerator color = new RandomRangeColorGenerator(
                new int[]
                { 0, img_color_R }, new int[]
                { 0, img_color_G }, new int[]
                { 0, img_color_B });
        BackgroundGenerator backgroundGenerator = null;
        if (isdefault)
        {
            backgroundGenerator = new FunkyBackgroundGenerator(width, height);
        } else
        {
            backgroundGenerator = new FunkyBackgroundGenerator(width, height,
                    color);
        }
        // 字体定义
        Font[] fontsList =
        { new Font("Arial", Font.PLAIN, 20), new Font("Tahoma", Font.PLAIN, 18),
                new Font("Verdana", Font.PLAIN, 19), };

        // Font size is chosen between 18 and 20 from the three faces listed, which keeps the text
        // within the configured image height.
        FontGenerator fontGenerator = new RandomFontGenerator(18, 20,
                fontsList);
        WordToImage wordToImage = new ComposedWordToImage(fontGenerator,
                backgroundGenerator, textPaster);
        addFactory(new GimpyFactory(wgen, wordToImage));

    }
}
