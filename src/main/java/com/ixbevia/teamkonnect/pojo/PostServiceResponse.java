package com.ixbevia.teamkonnect.pojo;

/**
 * Body of the reply to the Retrofit project posts; the callers only check that a reply came.
 */
public class PostServiceResponse {
}
