/*
 * Declares a conversion from a response string into an object of the requested class.
 */
package gcl.lanlin.fuloil.base.http_utils;

public interface IGenericsSerializator
{
    <T> T transform(String response, Class<T> classOfT);
}
