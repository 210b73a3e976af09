package in.fensaro.serviceprovider.model;

/**
 * Reply of a location update: status and message only, read as {@link SimpleStatusResponse}.
 */
public class LocationUpdateResponse extends SimpleStatusResponse {
}
