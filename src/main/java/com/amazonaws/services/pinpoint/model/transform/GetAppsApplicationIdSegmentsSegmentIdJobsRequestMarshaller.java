/*
 * Turns a jobs-listing request into an HTTP GET for the AmazonPinpoint service by putting both ids
 * into the resource path template. Each call checks the argument, creates a request bound to the
 * original object, sets the method and path, then adds a default content type.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdSegmentsSegmentIdJobsRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringUtils;

public class GetAppsApplicationIdSegmentsSegmentIdJobsRequestMarshaller implements Marshaller<Request<GetAppsApplicationIdSegmentsSegmentIdJobsRequest>, GetAppsApplicationIdSegmentsSegmentIdJobsRequest> {
    public Request<GetAppsApplicationIdSegmentsSegmentIdJobsRequest> marshall(GetAppsApplicationIdSegmentsSegmentIdJobsRequest getAppsApplicationIdSegmentsSegmentIdJobsRequest) {
        // A null request object is rejected with a client exception before any request is built.
        if (getAppsApplicationIdSegmentsSegmentIdJobsRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(GetAppsApplicationIdSegmentsSegmentIdJobsRequest)");
        }
        Request<GetAppsApplicationIdSegmentsSegmentIdJobsRequest> defaultRequest = new DefaultRequest<GetAppsApplicationIdSegmentsSegmentIdJobsRequest>(getAppsApplicationIdSegmentsSegmentIdJobsRequest, "AmazonPinpoint");
        defaultRequest.setHttpMethod(HttpMethodName.GET);
        // A null id becomes an empty path segment; applicationId null with segmentId "s1" yields
        // /v1/apps//segments/s1/jobs.
        defaultRequest.setResourcePath("/v1/apps/{application-id}/segments/{segment-id}/jobs".replace("{application-id}", getAppsApplicationIdSegmentsSegmentIdJobsRequest.getApplicationId() == null ? "" : StringUtils.fromString(getAppsApplicationIdSegmentsSegmentIdJobsRequest.getApplicationId())).replace("{segment-id}", getAppsApplicationIdSegmentsSegmentIdJobsRequest.getSegmentId() == null ? "" : StringUtils.fromString(getAppsApplicationIdSegmentsSegmentIdJobsRequest.getSegmentId())));
        // The JSON content type is added only when no Content-Type header is already present.
        if (!defaultRequest.getHeaders().containsKey("Content-Type")) {
            defaultRequest.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return defaultRequest;
    }
}
