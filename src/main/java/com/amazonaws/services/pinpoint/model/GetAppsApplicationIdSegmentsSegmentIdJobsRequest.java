/*
 * Holds the two path identifiers for a request that lists a segment's jobs, with setters and
 * chainable with-methods. equals and hashCode both compare applicationId and segmentId and treat
 * null as a value, so two requests with equal ids act as the same key. toString prints only the
 * fields that are not null.
 */
package com.amazonaws.services.pinpoint.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class GetAppsApplicationIdSegmentsSegmentIdJobsRequest extends AmazonWebServiceRequest implements
        Serializable {
    private String applicationId;
    private String segmentId;

    public String getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public GetAppsApplicationIdSegmentsSegmentIdJobsRequest withApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public String getSegmentId() {
        return this.segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public GetAppsApplicationIdSegmentsSegmentIdJobsRequest withSegmentId(String segmentId) {
        this.segmentId = segmentId;
        return this;
    }

    /**
     * Null fields are left out; applicationId "a" and segmentId "s" give {ApplicationId:
     * a,SegmentId: s}, while a null segmentId gives {ApplicationId: a,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (getApplicationId() != null) {
            sb.append("ApplicationId: " + getApplicationId() + ",");
        }
        if (getSegmentId() != null) {
            sb.append("SegmentId: " + getSegmentId());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Combines both ids with multiplier 31, and a null id adds 0; with both ids null the result is
     * (31 + 0) * 31 + 0 = 961.
     */
    public int hashCode() {
        int i = 1 * 31;
        int i2 = 0;
        i = (i + (getApplicationId() == null ? 0 : getApplicationId().hashCode())) * 31;
        if (getSegmentId() != null) {
            i2 = getSegmentId().hashCode();
        }
        return i + i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetAppsApplicationIdSegmentsSegmentIdJobsRequest)) {
            return false;
        }
        GetAppsApplicationIdSegmentsSegmentIdJobsRequest other = (GetAppsApplicationIdSegmentsSegmentIdJobsRequest) obj;
        // The XOR is true when exactly one side is null, which makes the objects unequal; both
        // null counts as a match.
        if (!((other.getApplicationId() == null) ^ (getApplicationId() == null))) {
            if (other.getApplicationId() != null) {
                if (!other.getApplicationId().equals(getApplicationId())) {
                    return false;
                }
            }
            if ((other.getSegmentId() == null) ^ (getSegmentId() == null)) {
                return false;
            }
            if (other.getSegmentId() != null) {
                if (!other.getSegmentId().equals(getSegmentId())) {
                    return false;
                }
            }
            // Reached only when both fields match, each being null on both sides or equal by
            // String.equals.
            return true;
        }
        return false;
    }
}
