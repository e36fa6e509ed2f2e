package cn.zendevo.components.captcha;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds captcha settings read from one file path; if reading fails, the CaptchaConstant values
 * fill in and isdefault is set.
 */
public class CaptchaProperties
{
    private String path = null;
    private Properties properties = new Properties();

    public CaptchaProperties(String path)
    {
        this.path = path;
        load();
    }

    /**
     * @function 读取配置文件
     */
    public void load()
    {
        try
        {
            InputStream input = new FileInputStream(new File(path));
            this.properties.load(input);
        } catch (Exception e)
        {
            // Any exception lands here, including a missing file, and the defaults below replace
            // those keys.
            e.printStackTrace();
            this.properties.setProperty("isdefault", "1");
            this.properties.setProperty("min", CaptchaConstant.MIN + "");
            this.properties.setProperty("max", CaptchaConstant.MAX + "");
            this.properties.setProperty("width", CaptchaConstant.WIDTH + "");
            this.properties.setProperty("height", CaptchaConstant.HEIGHT + "");
            this.properties.setProperty("font_color_r", CaptchaConstant.FONT_COLOR_R + "");
            this.properties.setProperty("font_color_g", CaptchaConstant.FONT_COLOR_G + "");
            this.properties.setProperty("font_color_b", CaptchaConstant.FONT_COLOR_B + "");
            this.properties.setProperty("img_color_r", CaptchaConstant.IMG_COLOR_R + "");
            this.properties.setProperty("img_color_g", CaptchaConstant.IMG_COLOR_G + "");
            this.properties.setProperty("img_color_b", CaptchaConstant.IMG_COLOR_B + "");
            this.properties.setProperty("data", CaptchaConstant.DATA);
        }
    }

    /**
     * @function
     * @param key
     *            配置项
     * @return 配置项对应的值，数值型
     */
    public int getIntProperty(String key)
    {
        // A missing or empty key gives 0; a non-numeric value throws NumberFormatException.
        int v = 0;
        String value = this.properties.getProperty(key);
        if (value != null && !value.equals(""))
        {
            v = Integer.parseInt(value);
        }
        return v;
    }

    /**
     * @function
     * @param key
     *            配置项
     * @return 配置项对应的值
     */
    public String getProperty(String key)
    {
        // Never returns null: a missing key yields an empty string.
        String value = this.properties.getProperty(key);
        if (value == null)
        {
            return "";
        }
        return value;
    }

    /**
     * @function
     * @param key
     *            配置项
     * @return 配置项对应的值，布尔型
     */
    public boolean getBooleanProperty(String key)
    {
        // A missing or empty key gives false, and so does any value other than "true" in any
        // letter case.
        boolean flag = false;
        String value = this.properties.getProperty(key);
        if (value != null && !value.equals(""))
        {
            flag = Boolean.parseBoolean(value);
        }
        return flag;

    }
}
