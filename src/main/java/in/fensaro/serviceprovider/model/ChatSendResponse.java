package in.fensaro.serviceprovider.model;

/**
 * Reply of a sent chat message: status and message only, read as {@link SimpleStatusResponse}.
 */
public class ChatSendResponse extends SimpleStatusResponse {
}
