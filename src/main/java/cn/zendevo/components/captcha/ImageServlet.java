/*
 * Serves a captcha image as JPEG: it asks the shared captcha service for a challenge keyed by the
 * caller's session id and locale, then encodes the image straight into the response body.
 */
package cn.zendevo.components.captcha;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImageServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    /**
     * @function 为当前会话生成验证码图片，以 JPEG 输出
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        // getSession() creates a session if none exists, so every request has an id to tie the
        // challenge to.
        BufferedImage image = CaptchaServiceSingleton.getInstance()
                .getImageChallengeForID(request.getSession().getId(),
                        request.getLocale());
        // The content type is set before the body is written, so it goes out with the image bytes.
        response.setContentType("image/jpeg");
        OutputStream out = response.getOutputStream();
        ImageIO.write(image, "jpg", out);
        out.flush();
        out.close();
    }
}
