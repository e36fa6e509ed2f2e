/**
 * 替身 (stub)：JDK 7 起已删除的 com.sun.image.codec.jpeg.ImageFormatException。
 * JCaptcha 1.0 的 ImageCaptcha 在序列化方法中引用它，缺了它类校验失败；本程序不序列化验证码，故不含任何成员。
 */
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException
{
}
