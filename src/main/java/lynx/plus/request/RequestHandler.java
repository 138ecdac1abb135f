package lynx.plus.request;

/**
 * Something that carries out a request.
 */
public interface RequestHandler {
}
