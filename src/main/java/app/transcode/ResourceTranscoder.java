package app.transcode;

import engine.Resource;

import load.Options;

/**
 * Converts a resource of type Z into one of type R; implementations decide whether the input
 * resource is released.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
