package wire;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class Extensions {
	
  public static final int SINCE_FIELD_NUMBER = 1076;
  
  private Extensions() {}
  
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
    registry.add(since);
    registry.add(until);
    registry.add(constantSince);
    registry.add(constantUntil);
    registry.add(wirePackage);
  }
  
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }
  
  public static final GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.FieldOptions, String> since = GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);
  
  public static final int UNTIL_FIELD_NUMBER = 1077;
  
  public static final GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.FieldOptions, String> until = GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);

  public static final int CONSTANT_SINCE_FIELD_NUMBER = 1076;
  
  public static final GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.EnumValueOptions, String> constantSince = GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);

  public static final int CONSTANT_UNTIL_FIELD_NUMBER = 1077;

  public static final GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.EnumValueOptions, String> constantUntil = GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);

  public static final int WIRE_PACKAGE_FIELD_NUMBER = 1087;
  
  public static final GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.FileOptions, String> wirePackage = GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);
  
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  
  static {
    // Serialized FileDescriptorProto of extensions.proto
    String[] descriptorData = { 
      "\n\u0010extensions.proto\u0012\u0004wire\u001a google/protobuf/descriptor.proto:-\n\u0005since\u0012\u001d.google.protobuf.FieldOptions\u0018´\b" +
      " \u0001(\t:-\n\u0005until\u0012\u001d.google.protobuf.FieldOptions\u0018µ\b \u0001(\t::\n\u000econstant_since\u0012!.google.protobuf.EnumValueOptions\u0018´\b \u0001(\t" +
      "::\n\u000econstant_until\u0012!.google.protobuf.EnumValueOptions\u0018µ\b \u0001(\t:3\n\fwire_package\u0012\u001c.goo" +
      "gle.protobuf.FileOptions\u0018¿\b \u0001(\t"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] { com.google.protobuf.DescriptorProtos.getDescriptor() });
    
    since.internalInit(descriptor.getExtensions().get(0));    
    
    until.internalInit(descriptor.getExtensions().get(1));    

    constantSince.internalInit(descriptor.getExtensions().get(2));    
    constantUntil.internalInit(descriptor.getExtensions().get(3));    
    
    wirePackage.internalInit(descriptor.getExtensions().get(4));    
    
    com.google.protobuf.DescriptorProtos.getDescriptor();
  }
  
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
}
