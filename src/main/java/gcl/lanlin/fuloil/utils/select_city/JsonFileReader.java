/*
 * Reads the asset cityData.json into one String, which GetAddress then parses.
 */
package gcl.lanlin.fuloil.utils.select_city;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {


    /**
     * Copies the stream in 1024-byte chunks until read returns -1. On IOException it prints the
     * trace and returns whatever was read, possibly an empty string. toString decodes with the
     * platform default charset.
     */
    public static String getJson(Context context) {
        //将json数据变成字符串
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            //打开assets中的json文档
            InputStream is = context.getAssets().open("cityData.json");
            BufferedInputStream bis = new BufferedInputStream(is);
            int hasRead = 0;
            byte[] buf = new byte[1024];//将一次读取到的字节储存在数组中
            //读到数据末尾时返回-1
            while ((hasRead = bis.read(buf)) != -1) {
                bos.write(buf, 0, hasRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bos.toString();
    }
}
