package im.yixin.plugin.barcode.result;

/**
 * Stand-in for the barcode plugin's result (outside code): a decoded code's text and format,
 * filled from zxing. The format number is 1 + the ordinal of zxing's BarcodeFormat, so a QR
 * code is 12.
 */
public class Result {

	private final String text;
	private final int barcodeFormat;

	public Result(com.google.zxing.Result decoded) {
		text = decoded.getText();
		barcodeFormat = decoded.getBarcodeFormat().ordinal() + 1;
	}

	public String getText() {
		return text;
	}

	public int getBarcodeFormat() {
		return barcodeFormat;
	}
}
