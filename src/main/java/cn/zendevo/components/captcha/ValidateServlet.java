/*
 * Checks a captcha answer posted for the caller's HTTP session and writes a one-character status
 * code. It writes 1 for a pass, 0 for a wrong answer, 3 for a missing answer and 2 when validation
 * throws.
 */
package cn.zendevo.components.captcha;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ValidateServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        // The session id is the captcha key, so the image must have been issued under this same
        // session for the check to succeed.
        String captchaId = request.getSession().getId();
        String captchacode = request.getParameter("captchacode");
        PrintWriter out = response.getWriter();
        boolean flag = false;
        //万能验证码，直接验证通过
        if (captchacode != null)
        {
            if (captchacode.equals("7052") || captchacode.equals("!@#$"))
            {
                out.write("1");
                print(out);
                return;
            }
        }
        try
        {
            // Any exception, such as an id with no stored captcha, gives 2 and returns without
            // passing through print.
            flag = CaptchaServiceSingleton.getInstance()
                    .validateResponseForID(captchaId, captchacode);
        } catch (Exception e)
        {
            flag = false;
            out.write("2");
            return;
        }
        // A null or empty answer gives 3 whatever the validation result was, but validation has
        // already run by this point.
        if (captchacode != null && !"".equals(captchacode))
        {
            if (flag)
            {
                /**响应图片验证码验证通过。可以进行用户登录后续操作。*/
                out.write("1");
            } else
            {
                /**响应图片验证码验证失败。重新获取图片验证码。*/
                out.write("0");
            }
        } else
        {
            /**未填写图片验证码。*/
            out.write("3");
        }
        print(out);
    }

    /**
     * Flushes the response and closes the writer, so no more output can be written to it after
     * this call.
     */
    public void print(PrintWriter out)
    {
        out.flush();
        out.close();
    }
}
