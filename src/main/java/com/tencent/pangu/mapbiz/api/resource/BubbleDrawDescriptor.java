package com.tencent.pangu.mapbiz.api.resource;

import android.graphics.Color;

import java.util.Objects;

/**
 * Mutable, chainable description of one map bubble; the subclasses fix the bubble type and replace
 * the validity rule. Because equals and hashCode read every mutable field, an instance used as a
 * map key or set member must not be changed while it is stored.
 */
public class BubbleDrawDescriptor {
    private String text_content;
    private String language;
    private short bubble_type;
    private short optional_type;
    private short bubble_direction;
    private boolean day_mode;
    private String font_name;
    private String icon;
    private int font_color;
    private int font_size_for_main_title;
    private int font_size_for_sub_title;
    private float map_screen_density;

    /**
     * Field defaults live only in reset(), so construction and reuse start from the same state.
     */
    public BubbleDrawDescriptor() {
        reset();
    }

    /**
     * 清理所有数据，恢复初始状态，方便重用
     */
    public void reset() {
        // The string fields start as empty strings rather than null because equals calls their
        // equals method directly.
        text_content = "";
        language = "zh-cn";
        // A type of -1 matches none of the types the subclasses set, which are 1, 3 and 8, and it
        // is not the restriction type 10.
        bubble_type = -1;
        optional_type = -1;
        bubble_direction = -1;
        day_mode = true;
        font_name = "";
        icon = "";
        font_color = Color.rgb(255,255,255);
        font_size_for_main_title = 32;
        font_size_for_sub_title = 24;
        map_screen_density = 2.0f;
    }

    /**
     * 判断这个draw descriptor提供的信息够不够显示泡泡，true的时候，表示信息可用，可以拿去显示泡泡
     * @return true表示信息完备，泡泡可以被显示
     */
    public boolean isValid(){
        // 限行泡泡（type 10）依赖 optional_type，其余依赖文字内容
        if(bubble_type == 10){
            // Zero and negative values, including the -1 default, count as missing, so a
            // restriction bubble needs an optional type of at least 1.
            return !(optional_type <= 0);
        }
        // Null or empty text is rejected. A string of only spaces still passes.
        return !(text_content == null || text_content.isEmpty());
    }

    /**
     * 泡泡的类型。如果是限行，则type为10
     *
     * @return the bubble type
     */
    public short getBubbleType() {
        return bubble_type;
    }

    /**
     * the language of the text content
     *
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * 泡泡的文字内容
     *
     * @return the content
     */
    public String getTextContent() {
        return text_content;
    }

    /**
     * if bubble type is 10 (restrict), this field is meaningful
     * @return the optional type
     */
    public short getOptionalType() {
        return optional_type;
    }

    /**
     * 图标信息
     *
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 气泡的方向
     *
     * @return the bubble direction
     */
    public short getBubbleDirection() {
        return bubble_direction;
    }

    /**
     * @return 是否是白天模式
     */
    public boolean isDayMode() {
        return day_mode;
    }

    /**
     * 获取字体的名字
     *
     * @return 字体的名字
     */
    public String getFontName() {
        return font_name;
    }

    /**
     * 获取字体的颜色
     * @return 字体color
     */
    public int getFontColor() {
        return font_color;
    }

    /**
     * 获取主标题的文字字体大小
     *
     * @return the main title font size
     */
    public int getFontSizeForMainTitle() {
        return font_size_for_main_title;
    }

    /**
     * 获取副标题的文字字体大小
     * @return the sub title font size
     */
    public int getFontSizeForSubTitle() {
        return font_size_for_sub_title;
    }

    /**
     * 屏幕像素密度
     * @return the map screen density
     */
    public float getMapScreenDensity() {
        return map_screen_density;
    }

    /**
     * 设置泡泡的文字内容
     *
     * @param textContent : the text content
     * @return this
     */
    public BubbleDrawDescriptor setTextContent(String textContent) {
        // A null value is accepted here, but equals will then throw a NullPointerException when it
        // reaches this field.
        this.text_content = textContent;
        return this;
    }

    /**
     * 设置语种
     *
     * @param language : the language
     * @return this
     */
    public BubbleDrawDescriptor setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * 设置泡泡类型
     *
     * @param bubbleType : the bubble type
     * @return this
     */
    public BubbleDrawDescriptor setBubbleType(short bubbleType) {
        this.bubble_type = bubbleType;
        return this;
    }

    /**
     * 如果bubble type是10（限行），这个字段有意义
     * @param type of the optional type
     * @return this
     */
    public BubbleDrawDescriptor setOptionalType(short type) {
        this.optional_type = type;
        return this;
    }

    /**
     * 设置图标信息
     *
     * @param icon : the icon
     */
    public void setIcon(String icon) {
        // Unlike the other setters this returns void, so it cannot be chained. A null icon makes
        // equals throw.
        this.icon = icon;
    }

    /**
     * 设置气泡的方向
     *
     * @param bubbleDirection : the bubble direction
     */
    public BubbleDrawDescriptor setBubbleDirection(short bubbleDirection) {
        this.bubble_direction = bubbleDirection;
        return this;
    }

    /**
     * @param isDayMode 是否是白天模式
     * @return this
     */
    public BubbleDrawDescriptor setDayMode(boolean isDayMode) {
        this.day_mode = isDayMode;
        return this;
    }


    /**
     * 设置字体的名字
     *
     * @param font_name : 字体的名字
     */
    public BubbleDrawDescriptor setFontName(String font_name) {
        // A null font name is stored as given and makes equals throw.
        this.font_name = font_name;
        return this;
    }

    /**
     * 设置字体的颜色
     * @param color 字体的color
     * @return this
     */
    public BubbleDrawDescriptor setFontColor(int color) {
        this.font_color = color;
        return this;
    }

    /**
     * 设置字体大小
     * @param font_size_for_main_title : 泡泡主标题的字体大小
     * @return this
     */
    public BubbleDrawDescriptor setFontSizeForMainTitle(int font_size_for_main_title) {
        this.font_size_for_main_title = font_size_for_main_title;
        return this;
    }

    /**
     * 设置字体大小
     * @param font_size_for_sub_title : 泡泡副标题的字体大小
     * @return this
     */
    public BubbleDrawDescriptor setFontSizeForSubTitle(int font_size_for_sub_title) {
        this.font_size_for_sub_title = font_size_for_sub_title;
        return this;
    }

    /**
     * 设置外置的屏幕pixel density
     * @param screen_density : the map screen pixel density
     * @return this
     */
    public BubbleDrawDescriptor setMapScreenDensity(float screen_density) {
        this.map_screen_density = screen_density;
        return this;
    }

    @Override
    public String toString() {
        return "BubbleDrawDescriptor{" +
                "text_content='" + text_content + '\'' +
                ", bubble_type=" + bubble_type +
                ", optional_type=" + optional_type +
                ", bubble_direction=" + bubble_direction +
                ", day_mode=" + (day_mode?"day":"night") +
                ", font_name='" + font_name + '\'' +
                ", font_color=" + font_color +
                ", icon=" + icon +
                ", font_size_for_main_title=" + font_size_for_main_title +
                ", font_size_for_sub_title=" + font_size_for_sub_title +
                ", map_screen_density=" + map_screen_density +
                '}';
    }

    /**
     * The subclasses compare getClass(), so a base instance never equals a subclass instance even
     * when all shared fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BubbleDrawDescriptor that = (BubbleDrawDescriptor) o;
        // The four string fields are dereferenced without a null check. A null passed through a
        // setter on this side throws a NullPointerException instead of returning false.
        return bubble_type == that.bubble_type &&
                optional_type == that.optional_type &&
                bubble_direction == that.bubble_direction &&
                day_mode == that.day_mode &&
                font_color == that.font_color &&
                font_size_for_main_title == that.font_size_for_main_title &&
                font_size_for_sub_title == that.font_size_for_sub_title &&
                Float.compare(that.map_screen_density, map_screen_density) == 0 &&
                text_content.equals(that.text_content) &&
                language.equals(that.language) &&
                font_name.equals(that.font_name) &&
                (icon.equals(that.icon));
    }

    @Override
    public int hashCode() {
        // Every field compared in equals is hashed here; a field added to one must be added to the
        // other.
        return Objects.hash(text_content, language, bubble_type, optional_type,
                bubble_direction, day_mode, font_name, icon, font_color,
                font_size_for_main_title, font_size_for_sub_title,
                map_screen_density);
    }
}
