/*
 * Stores string settings as key-value pairs in a properties file named "config" inside the
 * app-private directory returned by Context.getDir("config"). Nothing is cached: getString,
 * updateProperties and removeKeys each start by reading the file again through loadProperties.
 * Updates and removals write the whole merged set back through writeProperties. A single instance
 * is kept in a static field, holding the first Context passed to getInstance.
 */
package com.cybevel.cloudinstitute.config;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

//配置存储
public class ConfigStore {

    private Context context;
    private static ConfigStore instance;

    /**
     * After the first call, the existing instance is returned and the context argument is ignored.
     */
    public static ConfigStore getInstance(Context context){
        if(instance == null){
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    /**
     * 写入properties信息
     */
    private void writeProperties(Properties properties) {
        String fileName = "config";
        FileOutputStream outStream = null;
        try {
            // getDir creates the directory when it does not exist yet; FileOutputStream truncates
            // the file, so each write replaces the whole stored set.
            File dirFile = context.getDir("config", Context.MODE_PRIVATE);
            File confFile = new File(dirFile, fileName);
            outStream = new FileOutputStream(confFile);
            properties.store(outStream, null);
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If opening the stream failed, outStream is still null here and close throws,
                // which the empty catch absorbs.
                outStream.close();
            } catch (Exception e2) {
            }
        }
    }

    public String getString(String key){
        Properties properties = loadProperties();
        if(properties != null){
            return properties.getProperty(key);
        }
        return null;
    }

    /**
     * 读取properties的全部信息
     */
    public Properties loadProperties() {
        FileInputStream in = null;
        Properties props = new Properties();
        try {
            String fileName = "config";
            File dirFile = context.getDir("config", Context.MODE_PRIVATE);
            String configPath = dirFile.getPath() + File.separator + fileName;
            in = new FileInputStream(configPath);
            // A missing or unreadable file leaves props empty rather than null, so on first run
            // every lookup finds nothing, and getString returns null only for absent keys.
            props.load(in);
        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * 更新properties文件的键值对 如果该主键已经存在，更新该主键的值； 如果该主键不存在，则插入一对键值。
     *
     * @param props
     */
    public void updateProperties(Properties props) {
        Properties propNew = loadProperties();
        // putAll overwrites keys already stored and adds new ones; stored keys not present in
        // props are kept.
        propNew.putAll(props);
        writeProperties(propNew);
    }

    /**
     * 移除相关属性
     *
     * @param key
     */
    public void removeKeys(String... key) {
        Properties properties = loadProperties();
        for (String keyName : key) {
            // Removing a key that is not stored has no effect, but the file is still rewritten.
            properties.remove(keyName);
        }
        writeProperties(properties);
    }

}
