/*
 * Lazily creates one shared image captcha service that pairs an in-memory store with the project
 * engine, and returns that same service on later calls.
 */
package cn.zendevo.components.captcha;

import com.octo.captcha.service.captchastore.FastHashMapCaptchaStore;
import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;
import com.octo.captcha.service.image.ImageCaptchaService;

/**
 * 新建实例方法
 */
public class CaptchaServiceSingleton
{

    private static ImageCaptchaService instance = null;

    public static ImageCaptchaService getInstance()
    {
        if (instance == null)
        {
            MyImageCaptchaEngine engine = new MyImageCaptchaEngine();
            // Captchas are kept for at least 180 seconds, the store holds at most 100000 entries,
            // and garbage collection starts once it holds 75000.
            instance = new DefaultManageableImageCaptchaService(
                    new FastHashMapCaptchaStore(), engine, 180, 100000, 75000);
        }
        return instance;
    }
}
