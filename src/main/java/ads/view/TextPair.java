package ads.view;

/**
 * 광고에 쓰이는 텍스트 정보를 가지고 있는 클래스이다. <br>
 */
public class TextPair {
    /**
     * Neither field has a setter in this class, so both getters may return null.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    private String message;
}
