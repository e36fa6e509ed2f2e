package cn.zendevo.components.captcha;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 在嵌入式 Tomcat 中部署构建好的 webapp，像浏览器一样通过 HTTP 访问
 */
public class CaptchaIT
{
    private static Tomcat tomcat;
    private static String base;

    @BeforeClass
    public static void start() throws Exception
    {
        // The "webapp" system property must name the built webapp directory. The copies and
        // Tomcat's base directory are placed beside it.
        Path webapp = Paths.get(System.getProperty("webapp"));
        // 只有一个字符、长度固定，答案已知
        Path known = copy(webapp, "known");
        // 后写的配置项覆盖前面的
        Files.write(known.resolve("WEB-INF/captcha.properties"),
                "\ndata=a\nmin=4\nmax=4\nwidth=100\nheight=40\n".getBytes(),
                StandardOpenOption.APPEND);
        // 没有配置文件，使用 CaptchaConstant 的值
        Path fallback = copy(webapp, "fallback");
        Files.delete(fallback.resolve("WEB-INF/captcha.properties"));
        tomcat = new Tomcat();
        tomcat.setBaseDir(webapp.resolveSibling("it-tomcat").toString());
        // Port 0 lets the OS pick a free port. The real port is read back once Tomcat has started.
        tomcat.setPort(0);
        tomcat.setAddDefaultWebXmlToWebapp(false);
        // Called only to create the default connector, without which Tomcat serves no HTTP.
        tomcat.getConnector();
        tomcat.addWebapp("/known", known.toString());
        tomcat.addWebapp("/fallback", fallback.toString());
        tomcat.start();
        base = "http://localhost:" + tomcat.getConnector().getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        tomcat.stop();
        tomcat.destroy();
    }

    @Test
    public void imageIsAJpegOfTheSettingsSize() throws Exception
    {
        HttpResponse<byte[]> response = image(browser(), "/known");
        assertEquals("image/jpeg",
                response.headers().firstValue("Content-Type").get());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(response
                .body()));
        assertEquals(100, image.getWidth());
        assertEquals(40, image.getHeight());
    }

    @Test
    public void answerIsCheckedOnceInItsSession() throws Exception
    {
        HttpClient browser = browser();
        image(browser, "/known");
        // "1" means the answer is correct. A second check of the same answer gives "2", so each
        // image can be checked only once.
        assertEquals("1", validate(browser, "aaaa"));
        assertEquals("2", validate(browser, "aaaa"));
        // A new image is needed before each check because the previous check used up the
        // challenge.
        image(browser, "/known");
        assertEquals("0", validate(browser, "aaab"));
        image(browser, "/known");
        assertEquals("3", validate(browser, ""));
        // A fresh browser has never fetched an image, so its session has no challenge and also
        // gets "2".
        assertEquals("2", validate(browser(), "aaaa"));
    }

    @Test
    public void missingSettingsFallBackToConstants() throws Exception
    {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(image(
                browser(), "/fallback").body()));
        // These sizes must match the defaults in CaptchaConstant.
        assertEquals(81, image.getWidth());
        assertEquals(30, image.getHeight());
    }

    /** @function 新浏览器，有自己的 cookie 即会话 */
    private static HttpClient browser()
    {
        return HttpClient.newBuilder().cookieHandler(new CookieManager())
                .build();
    }

    private static HttpResponse<byte[]> image(HttpClient browser,
            String context) throws Exception
    {
        return browser.send(HttpRequest.newBuilder(
                URI.create(base + context + "/captcha/image")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
    }

    private static String validate(HttpClient browser, String captchacode)
            throws Exception
    {
        return browser.send(HttpRequest.newBuilder(
                URI.create(base + "/known/captcha/validate"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("captchacode="
                        + captchacode)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /** @function 复制已构建的 webapp */
    private static Path copy(Path from, String name) throws IOException
    {
        Path to = from.resolveSibling("it-" + name);
        try (Stream<Path> walk = Files.walk(from))
        {
            for (Path path : (Iterable<Path>) walk::iterator)
            {
                Path target = to.resolve(from.relativize(path).toString());
                // Directories that already exist are skipped. Files.walk lists each parent before
                // its children, and replacing a non-empty directory throws
                // DirectoryNotEmptyException.
                if (!Files.isDirectory(target))
                {
                    Files.copy(path, target,
                            StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return to;
    }
}
