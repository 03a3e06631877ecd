/*
 * Checks that the marshaller for the jobs-listing request builds a GET request for the Pinpoint
 * service, with the application and segment IDs placed into the resource path and a single JSON
 * content-type header. It also checks that the request model's toString, equals and hashCode treat
 * each of its two IDs on its own, nulls included.
 */
package com.amazonaws.services.pinpoint.model.transform;

import static org.junit.Assert.*;

import com.amazonaws.AmazonClientException;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdSegmentsSegmentIdJobsRequest;
import java.util.Map;
import org.junit.Test;

public class JobsRequestMarshallerTest {
    /**
     * Either ID may be null here; the tests rely on that to cover every combination of missing
     * fields.
     */
    private static GetAppsApplicationIdSegmentsSegmentIdJobsRequest req(String app, String seg) {
        return new GetAppsApplicationIdSegmentsSegmentIdJobsRequest().withApplicationId(app).withSegmentId(seg);
    }

    @Test
    public void marshallsGetWithIdsAndContentType() {
        GetAppsApplicationIdSegmentsSegmentIdJobsRequestMarshaller m = new GetAppsApplicationIdSegmentsSegmentIdJobsRequestMarshaller();
        Request<GetAppsApplicationIdSegmentsSegmentIdJobsRequest> r = m.marshall(req("app1", "seg1"));
        assertEquals(HttpMethodName.GET, r.getHttpMethod());
        assertEquals("AmazonPinpoint", r.getServiceName());
        assertEquals("/v1/apps/app1/segments/seg1/jobs", r.getResourcePath());
        assertEquals(Map.of("Content-Type", "application/x-amz-json-1.1"), r.getHeaders());
        // Null IDs do not throw; they leave empty path segments, so both slashes around each
        // missing ID stay in place.
        assertEquals("/v1/apps//segments//jobs", m.marshall(req(null, null)).getResourcePath());
        // A null request must be rejected with AmazonClientException; fail() is reached only if
        // marshall returns normally.
        try {
            m.marshall(null);
            fail();
        } catch (AmazonClientException expected) {
        }
    }

    @Test
    public void toStringEqualsHashCode() {
        assertEquals("{ApplicationId: a,SegmentId: s}", req("a", "s").toString());
        // The trailing comma after ApplicationId stays even when no SegmentId follows it.
        assertEquals("{ApplicationId: a,}", req("a", null).toString());
        assertEquals("{SegmentId: s}", req(null, "s").toString());
        assertEquals("{}", req(null, null).toString());
        assertEquals(req("a", "s"), req("a", "s"));
        assertEquals(req(null, null), req(null, null));
        assertNotEquals(req("a", "s"), req(null, "s"));
        assertNotEquals(req(null, "s"), req("a", "s"));
        assertNotEquals(req("a", "s"), req("a", null));
        assertNotEquals(req("a", null), req("a", "s"));
        assertNotEquals(req("a", "s"), req("b", "s"));
        assertNotEquals(req("a", "s"), req("a", "t"));
        assertFalse(req("a", "s").equals(null));
        // Each null field adds 0 to a running value that starts at 1: (1*31 + 0)*31 + 0 = 961.
        assertEquals(961, req(null, null).hashCode());
        // Same fold with both fields set: (31*1 + hash of "a")*31 + hash of "s".
        assertEquals((31 + "a".hashCode()) * 31 + "s".hashCode(), req("a", "s").hashCode());
    }
}
