package app.common;

public class ImageCompressor {
}
