/*
 * Builds the file path of captcha.properties from the class loader's root resource location, so
 * the file must sit in the directory that holds the classes directory.
 */
package cn.zendevo.components.captcha;

public class CaptchaPath
{
    /**
     * @function 返回配置文件的路径
     * @return 配置文件的路径
     */
    public static final String getCaptchaPath()
    {
        String path = MyImageCaptchaEngine.class.getClassLoader().getResource(
                "/").getPath();
        // Example: "/srv/app/WEB-INF/classes/" becomes "srv/app/WEB-INF/", then
        // "srv/app/WEB-INF/captcha.properties"; on Linux or Unix the leading slash is added back
        // below.
        path = path.substring(path.indexOf("/") + 1, path.indexOf("classes"));
        path += "captcha.properties";
        String os = System.getProperty("os.name");
        if (os.toLowerCase().indexOf("linux") > -1)
        {
            path = "/" + path;
        }
        if (os.toLowerCase().indexOf("unix") > -1)
        {
            path = "/" + path;
        }
        return path;
    }
}
