package app.image;

public class ImageResizer {
}
